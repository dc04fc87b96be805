/*
 * Three states of a load: in progress, failed, or finished successfully.
 */
package com.ixrara.clubcard.util;

public enum LoadingState2 {

	LOADING, ERROR, OK
}
