package com.ixrara.clubcard.util;

import e.b.o;
import e.b.r;

public final class IdentityTransformer implements e.b.s {

	public static final IdentityTransformer INSTANCE = new IdentityTransformer();

	private IdentityTransformer() {
	}

	@Override
	public r a(o source) {
		return TextInputValidator.asRxSource(source);
	}
}
