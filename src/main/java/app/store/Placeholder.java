/*
 * An empty class with no members, visible only inside this package.
 */
package app.store;

class Placeholder {
}
