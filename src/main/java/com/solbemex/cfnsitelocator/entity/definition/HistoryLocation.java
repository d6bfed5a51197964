/*
 * Marker interface with no methods, so implementers take on no required behavior.
 */
package com.solbemex.cfnsitelocator.entity.definition;

public interface HistoryLocation 
{
}
