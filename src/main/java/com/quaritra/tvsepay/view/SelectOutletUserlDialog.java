/*
 * Shows a dialog that cannot be cancelled, in which the user picks one active outlet from a
 * spinner and then acts on that choice according to the flow string given at construction.
 * onCreate first filters the passed outlets down to the active ones, then builds the views and the
 * spinner from that filtered list. Selecting a spinner item writes the outlet's ID to PrefsManager
 * under "OutletId", and the OK handler later reads that preference back when it calls into the
 * host activity. The constructor's Context also serves as the host activity and is cast to a
 * concrete type in the OK handler.
 */
package com.quaritra.tvsepay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaritra.tvsepay.R;
import com.quaritra.tvsepay.activity.login.LoginActivity;
import com.quaritra.tvsepay.activity.login.VerifyOTPActivity;
import com.quaritra.tvsepay.reports.PendingApprovalActivity;
import com.quaritra.tvsepay.objects.outletuser.OutLetUserList;
import com.quaritra.tvsepay.objects.saledatalist.ProductSaleItem;
import com.quaritra.tvsepay.util.PrefsManager;
import com.quaritra.tvsepay.util.Util;

import java.util.ArrayList;

import org.json.JSONException;

public class SelectOutletUserlDialog extends Dialog  implements
		View.OnClickListener {
	Typeface OpenSans, OpenSansLight, OpenSansBold;
	public ProductSaleItem saleDataListArrayList = null;
	public Context context;
	Spinner mSpOutletNames;
	TextView tv_message;
	/**
	 * Spinner labels; position i names element i of activeOutletPojoList, and the selection
	 * listener depends on that match.
	 */
	ArrayList<String> outNames = new ArrayList<>();
	Button okButton;
	TextView txtUpdatetitle, cancel;
	public Dialog d;
	String flow;
	/**
	 * outletnames is the list as passed in; activeOutletPojoList holds only its active entries, in
	 * the same order, and backs the spinner.
	 */
	ArrayList<OutLetUserList> outletnames, activeOutletPojoList;
	ArrayAdapter<String> dataAdapter;

	public SelectOutletUserlDialog(Context context,
								   ArrayList<OutLetUserList> outletnames, String flow) {
		super(context);
		this.context = context;
		this.outletnames = outletnames;
		this.flow = flow;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_outlet_user_dialog);
		// Back presses and outside touches cannot close the dialog, so only the OK and cancel
		// controls dismiss it.
		this.setCancelable(false);
		// Must run before initView, which reads activeOutletPojoList to fill the spinner; a null
		// outletnames throws here.
		removeInActiveOutlets();
		initView();

	}

	private void removeInActiveOutlets() {
		activeOutletPojoList = new ArrayList<>();
		for (OutLetUserList outletUser : outletnames) {
			if (outletUser.isAccountActiveStatus())
				activeOutletPojoList.add(outletUser);
		}
	}

	private void initView() {
		OpenSans = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Regular.ttf");
		OpenSansLight = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Light.ttf");
		OpenSansBold = Typeface.createFromAsset(context.getAssets(),
				"open-sans-bold.ttf");
		txtUpdatetitle = (TextView) findViewById(R.id.txtUpdatetitle);
		txtUpdatetitle.setTypeface(OpenSansBold);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_message.setTypeface(OpenSansLight);
		okButton = (Button) findViewById(R.id.btn_ok_popup);
		okButton.setTypeface(OpenSansBold);
		okButton.setOnClickListener(this);
		cancel = (TextView) findViewById(R.id.btn_cancel_popup);
		cancel.setOnClickListener(this);
		tv_message.setVisibility(View.VISIBLE);
		tv_message.setText(R.string.select_outlet_msg);

		mSpOutletNames = findViewById(R.id.sp_outlet_names);
		if (activeOutletPojoList != null) {
			outNames.clear();
			for (int i = 0; i < activeOutletPojoList.size(); i++) {
				if (activeOutletPojoList.get(i).isAccountActiveStatus())
					outNames.add(activeOutletPojoList.get(i).getName());
			}
			// With no active outlets the spinner gets no adapter and an error is shown, but the
			// dialog stays open; in the login flow, OK then reports the same error.
			if (outNames.size() > 0) {
				dataAdapter = new ArrayAdapter<>(context,
						android.R.layout.simple_spinner_item, outNames);

				dataAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mSpOutletNames.setAdapter(dataAdapter);
			}
			
			else {
				Util.showError(context, context.getString(R.string.error),
						"No Active Outlet Available!!");
			}
		}

		mSpOutletNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Position i indexes activeOutletPojoList directly because outNames was filled
				// from it in order with no entry skipped. Android normally reports the spinner's
				// initial position too, so OutletId is set to the first outlet even if the user
				// changes nothing.
				PrefsManager.setPref("OutletId",activeOutletPojoList.get(i).getID());
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_ok_popup) {
			if (Util.isConnected(context)) {
				// A null flow throws here. "SelectOUTLETLogin" updates the terminal; "reports"
				// goes on with the pending approval for the chosen outlet; any other flow just
				// closes the dialog.
				if (flow.equalsIgnoreCase("reports")) {
					((PendingApprovalActivity) context).getSelectedInvoices("Approved");
				} else {
					if (flow.equalsIgnoreCase("SelectOUTLETLogin")){
						if (activeOutletPojoList.isEmpty()) {
							Util.showError(context, context.getString(R.string.error),
									"No Active Outlet Available!!");
							return;
						}
						// This flow requires the dialog to be built with a LoginActivity or
						// VerifyOTPActivity context, or the cast throws.
						try {
							if (context instanceof VerifyOTPActivity) ((VerifyOTPActivity) context).createUpdateTerminalObj(PrefsManager.getStringPref("OutletId"));
							else ((LoginActivity) context).createUpdateTerminalObj(PrefsManager.getStringPref("OutletId"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// Reached for every flow while online, except the empty-list return above, so the
				// dialog closes after the host activity call.
				dismiss();

			} else {
				// Offline, OK leaves the dialog open so the user can retry after reconnecting.
				Util.showError(context, context.getString(R.string.error),
						context.getString(R.string.no_internet_connection));
			}
		} else if (id == R.id.btn_cancel_popup) {
			dismiss();
		}
	}

}
