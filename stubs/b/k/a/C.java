// Stand-in for a GraphML core lookup key (marker).
package b.k.a;

public interface C {
}
