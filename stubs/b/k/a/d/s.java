// Stand-in for a GraphML core write-side lookup key (marker).
package b.k.a.d;

public interface s {
}
