/*
 * Stored by ordinal, so reordering the constants changes the saved values.
 */
package com.ralmedor.elchemy.application;

public enum RatingState {
	DO_NOT_ASK, DELAYED, JUST_RATED, RATED;
}
