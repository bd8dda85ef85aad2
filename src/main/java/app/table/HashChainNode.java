package app.table;

/**
 * Mixes a chain of longs into one: each step folds its input into the state and returns the new
 * state.
 */
public class HashChainNode {
	private long state;

	private HashChainNode(long state) {
		this.state = state;
	}

	public static HashChainNode makeWithRef(long first, long second, Object ref) {
		return new HashChainNode(first * 31L + second + (ref == null ? 0 : ref.hashCode()));
	}

	public long hashAndAdvance(long value) {
		this.state = (this.state ^ value) * 0x9E3779B97F4A7C15L;
		return this.state;
	}
}
