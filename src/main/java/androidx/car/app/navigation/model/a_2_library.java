package androidx.car.app.navigation.model;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.car.app.model.Toggle;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.base.Function;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Network;
import com.google.common.graph.ValueGraph;

import tabs.TabViewCreator;

import it.gmg.android.alfadpf.MainActivity;
import it.gmg.android.alfadpf.SettingsActivity;
import it.gmg.android.alfadpf.ObdUtils;

import java.util.Objects;

import widget.DataBinder;

import compat.ByteDecoder;
import compat.ContentBuilder;
import compat.LegacyContentBuilder;
import compat.ViewCompatStore;

import accessibility.ToggleExpandCallback;

import inputcontent.InputContentSource;

import pager.PageProvider;

import restore.RestoreCredentialCallback;

/**
 * Not built (see README): the library callbacks that R8 merged into a_2 beside the app's own
 * kinds 15 (tab icons), 16 and 17 (settings listeners). Nothing in the app constructs these kinds;
 * they reach internals of car-app, Play services, datatransport, material, Guava and core, whose
 * real libraries keep their own copies. Moved aside from a_2.java.
 *
 * Each instance does one job: e picks which branch runs, and i holds the object that branch casts
 * and uses. If e and i don't match, the call throws ClassCastException.
 */
public final class a_2_library
        implements Toggle.OnCheckedChangeListener,
                OnSuccessListener,
                SynchronizationGuard.CriticalSection,
                ToggleExpandCallback,
                MaterialShapeDrawable.OnCornerSizeChangeListener,
                Function,
                TabViewCreator {
    public final int e;
    public final Object i;

    public a_2_library(int i, Object obj) {
        this.e = i;
        this.i = obj;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.e) {
            case 13:
                return ((Network) this.i).k(obj);
            default:
                ValueGraph valueGraph = (ValueGraph) this.i;
                EndpointPair endpointPair = (EndpointPair) obj;
                // The pair's two endpoints are passed in the order they are stored. requireNonNull
                // turns a null lookup result into a NullPointerException instead of returning it.
                Object e = valueGraph.e(endpointPair.e, endpointPair.i);
                Objects.requireNonNull(e);
                return e;
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Codes 7 and 8 return the store's result. Code 9 and the default run only for their side
        // effects and return null.
        switch (this.e) {
            case 7:
                ClientHealthMetricsStore clientHealthMetricsStore = (ClientHealthMetricsStore) this.i;
                return clientHealthMetricsStore.b();
            case 8:
                EventStore eventStore = (EventStore) this.i;
                return eventStore.j();
            case 9:
                ((Uploader) this.i).i.d();
                return null;
            default:
                WorkInitializer workInitializer = (WorkInitializer) this.i;
                // Makes one call per returned context, always with 1 as the second argument. An
                // empty iterable makes no calls.
                for (TransportContext transportContext : (Iterable<TransportContext>) workInitializer.b.A()) {
                    workInitializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Each code hands the success result to a static handler and casts i to that handler's
        // type. The default expects a RestoreCredentialCallback.
        switch (this.e) {
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$7ZFGKvilATWIY5wUZ9wYqBrHTpU(
                        (androidx.credentials.playservices.c_2) this.i, obj);
                break;
            case 2:
                CredentialProviderBeginSignInController.$r8$lambda$OJPgnoQm8XZElsyKcngt3KMi2cw(
                        (androidx.credentials.playservices.controllers.identityauth.beginsignin.a_2) this.i, obj);
                break;
            case 3:
                CredentialProviderGetSignInIntentController
                        .$r8$lambda$21NoDOAhFWcAHQsVBZ3r00la6Hc(
                                (androidx.credentials.playservices.controllers.identityauth.getsigninintent.c_2) this.i, obj);
                break;
            case 4:
                GetCredentialController.$r8$lambda$lpJF6PIn2LL_Nif2d2D_uELSD0Y(
                        (androidx.credentials.playservices.controllers.identitycredentials.getcredential.a_2) this.i, obj);
                break;
            case 5:
                CredentialProviderGetDigitalCredentialController
                        .$r8$lambda$nSVfv0HxhuRGFIDYxCIM1v0SQMk(
                                (androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.a_2) this.i, obj);
                break;
            default:
                CredentialProviderGetRestoreCredentialController
                        .$r8$lambda$H4BHkP6Kvw_SR8L5_8Ai4MwlfUs((RestoreCredentialCallback) this.i, obj);
                break;
        }
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public final void onCornerSizeChange(float f) {
        MaterialButton materialButton = (MaterialButton) this.i;
        // The cast truncates. For example, 50f * 0.11 gives 5, and 9f gives 0.99, which becomes 0.
        int size = (int) (f * 0.11f);
        // The update and redraw run only when the truncated size actually changes, so callbacks
        // that land on the same integer do nothing.
        if (materialButton.E != size) {
            materialButton.E = size;
            materialButton.j();
            materialButton.invalidate();
        }
    }

    /**
     * Passes content committed by an input method into the receive-content path. Returns true only
     * when performReceiveContent returns null, meaning nothing was left over.
     */
    public boolean f(
            ByteDecoder byteDecoder, int i, Bundle bundle) {
        DataBinder dataBinder = (DataBinder) this.i;
        // On API 25+ with bit 1 of i set, permission is requested first. If the request fails,
        // this returns false and no content is delivered.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                ((InputContentSource) byteDecoder.content).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable)
                    ((InputContentSource) byteDecoder.content).getInfo();
            // The bundle is copied before the info key is added, so the caller's bundle is never
            // changed.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentSource inputContentSource = (InputContentSource) byteDecoder.content;
        ClipDescription description = inputContentSource.getDescription();
        ClipData clipData = new ClipData(description, new ClipData.Item(inputContentSource.getContentUri()));
        ContentBuilder contentBuilder;
        // API 31+ uses the emoji2 builder. Older versions fill the legacy builder's fields
        // directly. Both use clip data and source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            contentBuilder = new androidx.emoji2.text.n_2(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            contentBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        contentBuilder.setLinkUri(inputContentSource.getLinkUri());
        contentBuilder.setExtras(bundle);
        return ViewCompatStore.performReceiveContent(dataBinder, contentBuilder.build()) == null;
    }

    @Override // accessibility.ToggleExpandCallback
    public final boolean toggleExpanded(View view) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.i;
        int i = BottomSheetDragHandleView.o;
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDragHandleView.k;
        // With no behavior attached, nothing can toggle, so the call reports that it was not
        // handled.
        if (bottomSheetBehavior == null) {
            return false;
        }
        // The target state depends on the current state U and flag i. From 4: go to 3 when i is
        // set, otherwise 6. From 3: go to 4 when i is set, otherwise 6. From any other state: go
        // to 3 if this view's l is set, otherwise 4.
        boolean z = bottomSheetBehavior.i;
        int i2 = bottomSheetBehavior.U;
        int i3 = 3;
        if (i2 == 4) {
            if (!z) {
                i3 = 6;
            }
        } else if (i2 == 3) {
            i3 = z ? 4 : 6;
        } else if (!bottomSheetDragHandleView.l) {
            i3 = 4;
        }
        bottomSheetBehavior.b(i3);
        return true;
    }

    @Override // androidx.car.app.model.Toggle.OnCheckedChangeListener
    public final void onCheckedChange(boolean z) {
        // Forwards the new checked state, with i cast to PanModeListener.
        NavigationTemplate.Builder.a((PanModeListener) this.i, z);
    }
}
