/*
 * Adapts ScoopSerializer_Factory to the ScoopSerializer.Factory interface by forwarding create's
 * two maps to the delegate's get.
 */
package com.zaldetec.scoop.serializers;

import com.zaldetec.scoop.models.ChangeEvent;

import dagger.internal.InstanceFactory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class ScoopSerializer_Factory_Impl implements ScoopSerializer.Factory {
  private final ScoopSerializer_Factory delegateFactory;

  ScoopSerializer_Factory_Impl(ScoopSerializer_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ScoopSerializer create(
      Map<String, ? extends Map<String, ? extends Map<String, ? extends List<? extends ChangeEvent>>>> changeMap,
      Map<String, ? extends List<String>> deletedIDMap) {
    return delegateFactory.get(changeMap, deletedIDMap);
  }

  public static Provider<ScoopSerializer.Factory> create(ScoopSerializer_Factory delegateFactory) {
    // InstanceFactory returns this one adapter on every get(), while each create call still builds
    // a new serializer.
    return InstanceFactory.create(new ScoopSerializer_Factory_Impl(delegateFactory));
  }
}
