/*
 * Returns one value per numeric index when invoked as a Callback. The constructor fixes the index,
 * and invoke dispatches on it. Indices 1 to 27 each make a no-argument static call into a Compose,
 * lifecycle, Koin or Ktor class. Index 0 and index 28 return constants, and any other index
 * returns null. No state is shared between instances, and nothing is cached, so each call re-runs
 * the chosen branch.
 */
package app.io;

import base.UnitResult;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import common.DefaultValue;

import functions.Callback;

import io.ktor.client.request.ClientUpgradeContent;
import io.ktor.client.request.HttpRequestBuilder;

import org.koin.compose.KoinApplicationKt;
import org.koin.viewmodel.BundleExtKt;

/**
 * One class covers many call sites by carrying a selector, so instances built with the same index
 * always take the same branch.
 */
public final class ServiceLocator implements Callback {

    /**
     * Final, so an instance never changes which value it produces; only 0 through 28 reach a real
     * result.
     */
    public final int index;

    public ServiceLocator(int index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        // The static accessor is called again on every invoke rather than remembered, so each call
        // returns whatever that accessor gives at that moment.
        switch (index) {
            case 0:
                 // Index 0 is a fixed false rather than a library lookup.
                 return Boolean.FALSE;
            case 1:
                 return KoinApplicationKt.b();
            case 2:
                 return KoinApplicationKt.d();
            case 3:
                 return ClientUpgradeContent.a();
            case 4:
                 return HttpRequestBuilder.a();
            case 5:
                 return BundleExtKt.a();
            case 6:
                 return TransitionKt.a();
            case 7:
                 return ReceiveContentConfigurationKt.a();
            case 8:
                 return ContextMenuAreaKt.a();
            case 9:
                 return TextContextMenuProviderKt.a();
            case 10:
                 return TextContextMenuProviderKt.b();
            case 11:
                 return PlatformSelectionBehaviors_androidKt.a();
            case 12:
                 return SelectionContainerKt.e();
            case 13:
                 return SelectionRegistrarKt.a();
            case 14:
                 return TextSelectionColorsKt.a();
            case 15:
                 return RippleThemeKt.a();
            case 16:
                 return AccessibilityServiceStateProvider_androidKt.g();
            case 17:
                 return BasicEdgeToEdgeDialog_androidKt.e();
            case 18:
                 return PullToRefreshKt.b();
            case 19:
                 return LocalRetainedValuesStoreKt.b();
            case 20:
                 return ManagedRetainedValuesStoreKt.a();
            case 21:
                 return RetainedValuesStoreRegistryKt.a();
            case 22:
                 return CompositionErrorContextKt.a();
            case 23:
                 return InspectionTablesKt.a();
            case 24:
                 return SpanStyleKt.a();
            case 25:
                 return ViewModelLazy.a();
            case 26:
                 return LocalLifecycleOwnerKt.a();
            case 27:
                 return LocalViewModelStoreOwner.a();
            case 28:
                 // Index 28 hands back the shared Unit-style singleton, the same object on every
                 // call.
                 return UnitResult.INSTANCE;
            // Negative indices and those above 28 land here; for example, new
            // ServiceLocator(29).invoke() and new ServiceLocator(-1).invoke() both return null.
            default: {
                 // Reading the field initializes DefaultValue; no value is provided here.
                 DefaultValue instance = DefaultValue.INSTANCE;
                 return null;
            }
        }
    }

}
