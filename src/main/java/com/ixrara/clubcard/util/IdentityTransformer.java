/*
 * Raw ObservableTransformer singleton that hands the source back unchanged through
 * TextInputValidator.asRxSource, which returns its argument; the private constructor keeps
 * INSTANCE the only instance.
 */
package com.ixrara.clubcard.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public final class IdentityTransformer implements io.reactivex.ObservableTransformer {

	public static final IdentityTransformer INSTANCE = new IdentityTransformer();

	private IdentityTransformer() {
	}

	@Override
	public ObservableSource apply(Observable source) {
		return TextInputValidator.asRxSource(source);
	}
}
