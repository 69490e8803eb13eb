/*
 * Dagger members-injection binding for LoadBarcodeTask that fills its barcodeManager field. With
 * no provide key it does not construct tasks. attach resolves the BarcodeManager binding by class
 * name, getDependencies reports it, and injectMembers assigns its value, so attach must run before
 * injection.
 */
package com.galdavan.accountcenter.services.barcode;

import ads.dagger.MembersInjector;
import ads.dagger.internal.Binding;
import ads.dagger.internal.Linker;

import java.util.Set;

public final class LoadBarcodeTask$$InjectAdapter extends Binding<LoadBarcodeTask> implements MembersInjector<LoadBarcodeTask> {
  private Binding<BarcodeManager> barcodeManager;

  public LoadBarcodeTask$$InjectAdapter() {
    super(null, "members/com.galdavan.accountcenter.services.barcode.LoadBarcodeTask", false, LoadBarcodeTask.class);
  }

  @Override
  public void attach(Linker linker) {
    barcodeManager = (Binding<BarcodeManager>) linker.requestBinding("com.galdavan.accountcenter.services.barcode.BarcodeManager", LoadBarcodeTask.class, LoadBarcodeTask$$InjectAdapter.class.getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(barcodeManager);
  }

  @Override
  public void injectMembers(LoadBarcodeTask object) {
    object.barcodeManager = barcodeManager.get();
  }

}
