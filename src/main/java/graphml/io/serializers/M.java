package graphml.io.serializers;

/**
 * A view-object serializer of the writer list.
 */
public interface M {
}
