package com.belvaza.coloring;

/**
 * Resource identifiers.
 * 
 *
 */
public final class AttrResources {
	
}
