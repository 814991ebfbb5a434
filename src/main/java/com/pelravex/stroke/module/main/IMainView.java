/*
 * Declares no methods, so any class can implement it.
 */
package com.pelravex.stroke.module.main;

public interface IMainView {
}
