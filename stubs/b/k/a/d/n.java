// Stand-in for the GraphML core's object-writer lookup key (marker).
package b.k.a.d;

public interface n {
}
