// Stand-in for a GraphML view lookup key (marker).
package b.k.a.b;

public interface a5 {
}
