/*
 * Provider for BarcodeGenerator, kept as one lazily created factory through the holder class; each
 * get() or newInstance() call still constructs a fresh BarcodeGenerator.
 */
package com.ixrara.clubcard.util;

import javax.inject.Provider;

public final class BarcodeGeneratorFactory implements Provider<BarcodeGenerator> {
  @Override
  public BarcodeGenerator get() {
    return newInstance();
  }

  public static BarcodeGeneratorFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BarcodeGenerator newInstance() {
    return new BarcodeGenerator();
  }

  private static final class InstanceHolder {
    private static final BarcodeGeneratorFactory INSTANCE = new BarcodeGeneratorFactory();
  }
}
