/*
 * Base for predicates over plugin objects. filter collects the elements that pass check into a new
 * HashSet and does not modify the input set.
 */
package me.mc3904.gateways.filters;

import java.util.HashSet;
import java.util.Set;

public abstract class Filter<T> {
	public abstract boolean check(T item);

	public Set<T> filter(Set<T> set) {
		Set<T> result = new HashSet<T>();
		for (T elmt : set) {
			if (check(elmt))
				result.add(elmt);
		}
		return result;
	}
}
