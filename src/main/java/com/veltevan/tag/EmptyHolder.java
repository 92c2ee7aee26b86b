/*
 * Final class with no fields and a constructor that does nothing.
 */
package com.veltevan.tag;

public final class EmptyHolder {
	
	public EmptyHolder(){
		
	}
	
}
