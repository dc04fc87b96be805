/*
 * Three outcomes a generation step can report: generated, not generated, or failed.
 */
package com.ixrara.clubcard.util;

public enum GenerationState {
	GENERATED, NOT_GENERATED, FAILED;

}
