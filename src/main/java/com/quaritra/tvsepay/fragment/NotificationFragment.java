/*
 * Shows notifications stored in the local database as a list of strings in a RecyclerView. Each
 * time the view is created, the fragment first calls deleteNotificationRow, then reads every
 * remaining notification. It sets an adapter only when at least one notification exists and
 * otherwise shows a toast.
 */
package com.quaritra.tvsepay.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.adapter.NotificationAdapter;
import com.quaritra.tvsepay.database.DataBaseHandler;

import java.util.ArrayList;

public class NotificationFragment extends MasterFragment {

	private RecyclerView recycle_notify;
	public NotificationAdapter notificationAdapter = null;
	public ArrayList<String> notifyData = null;

	View rootView;
	Typeface OpenSans, OpenSansLight, OpenSansBold;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		OpenSans = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.ttf");
		OpenSansLight = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Light.ttf");
		OpenSansBold = Typeface.createFromAsset(getActivity().getAssets(),
				"open-sans-bold.ttf");

		rootView = inflater.inflate(R.layout.fragment_notifications,
				container, false);
		recycle_notify = (RecyclerView) rootView
				.findViewById(R.id.recycle_notify);
		// The single-argument constructor gives a vertical, top-to-bottom list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		recycle_notify.setLayoutManager(layoutManager);
		// The delete runs before getAllNotifications, so the list read next reflects any rows it
		// removed.
		new DataBaseHandler(getContext()).deleteNotificationRow();
		// Get Records from local Db
		notifyData = new DataBaseHandler(getContext())
				.getAllNotifications();
		// When the list is empty, no adapter is set, so the RecyclerView stays blank and
		// notificationAdapter stays null.
		if (notifyData.size() > 0) {
			notificationAdapter = new NotificationAdapter(getContext(),
					notifyData);
			recycle_notify.setAdapter(notificationAdapter);
		} else
			Toast.makeText(getContext(), "Notifications not available.",
					Toast.LENGTH_SHORT).show();

		return rootView;
	}

	/**
	 * Only delegates to the superclass; all setup happens in onCreateView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
}
