/*
 * Empty class; only the implicit no-argument constructor exists.
 */
package com.pelravex.stroke.module.main;

public class MainPersenterCompl {
}
