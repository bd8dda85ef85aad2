package app.table;

/**
 * Tag type of the accessor constructors.
 */
final class SyntheticAccess
{
}
