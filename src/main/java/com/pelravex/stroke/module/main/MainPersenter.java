/*
 * Has no fields or methods beyond the default constructor.
 */
package com.pelravex.stroke.module.main;

public class MainPersenter {
}
