/*
 * Immutable pair compared by both values; hashCode mixes both hashes with 17 and 31 so equal pairs
 * get equal hashes, fitting HashMap keys.
 */
package de.garnovio.games.pickastick.achievements;

public class Pair<F, S> {
 
	public final F first;
	public final S second;
 
	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}
 
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof Pair)) {
			return false;
		}
		Pair that = (Pair) o;
		return this.first.equals(that.first) && this.second.equals(that.second);
	}
 
	@Override
	public int hashCode() {
		return 31*(31*17+first.hashCode())+second.hashCode();
	}
}
