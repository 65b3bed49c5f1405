// Stand-in for the base class (a named property of some type) that the vendored, obfuscated
// nineoldandroids classes a and b extend; written from those two callers, not the real library.
package com.nineoldandroids.a;

/** A named property of the given value type. Setting is unsupported unless a subclass allows it. */
public abstract class c {

	private final Class<?> type;
	private final String name;

	public c(Class<?> type, String name) {
		this.type = type;
		this.name = name;
	}

	/** Sets the property on the object; this property is read-only. */
	public void a(Object object, Object value) {
		throw new UnsupportedOperationException("Property " + name + " is read-only");
	}
}
