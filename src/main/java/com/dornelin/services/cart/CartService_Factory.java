/*
 * Supplies CartService instances through Dagger's Factory interface: get pulls a Context and a
 * Gson from the stored providers and hands them to newInstance, which calls the constructor
 * directly.
 */
package com.dornelin.services.cart;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartService_Factory implements Factory<CartService> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public CartService_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CartService get() {
    // Both providers are asked again on each call, so every get builds a new CartService.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static CartService_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new CartService_Factory(contextProvider, gsonProvider);
  }

  public static CartService newInstance(Context context, Gson gson) {
    return new CartService(context, gson);
  }
}
