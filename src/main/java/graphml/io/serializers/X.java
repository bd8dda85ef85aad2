package graphml.io.serializers;

/**
 * Tag for the package's accessor constructors.
 */
final class X {
}
