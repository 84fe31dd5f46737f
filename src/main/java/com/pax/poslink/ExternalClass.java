/*
 * Pairs a ClassLoader with a CLASSTYPE and keeps a static registry with one loader per type.
 * addExtClass fills the registry, getExtClass reads it and delExtClass clears an entry.
 */
package com.pax.poslink;

import java.util.HashMap;
import java.util.Map;

public class ExternalClass {
	private ClassLoader classLoader;
	private CLASSTYPE type;
	
	private static Map<CLASSTYPE, ClassLoader> extClass = new HashMap<CLASSTYPE, ClassLoader>();

	public ExternalClass(ClassLoader classLoader, CLASSTYPE type) {
		this.classLoader = classLoader;
		this.type = type;
	}
	
	public ClassLoader getClassLoader() {
		return classLoader;
	}
	
	public CLASSTYPE getClassType() {
		return type;
	}
	
	public static ClassLoader addExtClass(ExternalClass extCls) {
		// Adding a type that is already present replaces its loader and returns the previous one;
		// otherwise this returns null.
		return extClass.put(extCls.getClassType(), extCls.getClassLoader());
	}
	
	public static ClassLoader  getExtClass(CLASSTYPE type) {
		return extClass.get(type);
	}
	
	public static ClassLoader delExtClass(CLASSTYPE type) {
		return extClass.remove(type);
	}

	public enum CLASSTYPE {
		UART_CASIO_VR100,
		UART_CASIO_VR7000,
		BT
	}

}
