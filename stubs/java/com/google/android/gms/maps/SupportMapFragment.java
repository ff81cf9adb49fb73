// Stand-in for Google Maps' SupportMapFragment (Play services cannot run here): a fragment whose view is a stand-in MapView.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes its MapView in onCreateView from the options in its arguments and forwards its lifecycle
 * to it. getMapAsync callbacks wait for the view, then run on the main thread.
 */
public class SupportMapFragment extends Fragment {
    private static final String OPTIONS_KEY = "MapOptions";

    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private MapView mapView;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(OPTIONS_KEY, options);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Unlike the Maps SDK, whose getMapAsync throws unless called on the main thread, this stub
     * has no thread check and accepts the callback from any thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GoogleMapOptions options = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.setClassLoader(GoogleMapOptions.class.getClassLoader());
            options = arguments.getParcelable(OPTIONS_KEY);
        }
        mapView = new MapView(inflater.getContext(), options);
        mapView.onCreate(savedInstanceState);
        for (OnMapReadyCallback callback : pendingCallbacks) {
            mapView.getMapAsync(callback);
        }
        pendingCallbacks.clear();
        return mapView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        mapView.onDestroy();
        mapView = null;
        super.onDestroyView();
    }
}
