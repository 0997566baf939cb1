/*
 * Declares no methods, so implementers take on no required operations.
 */
package com.normeno.andi.modul.presenter_operations;

public interface ContohSoalPresenterOperation {
}
