/*
 * Screen for choosing a cover image and a custom name. The name comes from three fixed option rows
 * or from free text in nameInput, and the check marks are worked out from that text. The image is
 * picked from a grid inside a ViewStub, which is inflated on first use and filled by CoverLoader
 * off the main thread. The choice is held in selectedCover in memory until confirm writes the
 * name, the cover name and the access flag to LocalAppStateManager and closes the screen; close
 * leaves without saving.
 */
package com.elsalia.dualaccou.business.settings.notification;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.TaskExecutor;
import com.elsalia.dualaccou.business.util.RomUtil;
import com.elsalia.dualaccou.business.view.CommonToolbar;
import com.elsalia.dualaccou.client.local.LocalAppStateManager;
import com.elsalia.dualaccou.sdk.SDKBaseActivity;

public class CoverSettingActivity extends SDKBaseActivity implements View.OnClickListener {
	
	private View closeView;
	private EditText nameInput;
	private View confirmView;

	private View pickerContainer;
	/**
	 * Package-visible so CoverUpdater can reach them; both stay null until the picker is first
	 * shown.
	 */
	CoverAdapter coverAdapter;
	RecyclerView coverList;

	View loadingView;

	private ImageView previewImage;
	private ImageView previewBadge;

	private View defaultOptionRow;
	private View firstOptionRow;
	private ImageView firstOptionCheck;
	private View secondOptionRow;
	private ImageView secondOptionCheck;
	private View thirdOptionRow;
	private ImageView thirdOptionCheck;

	private ImageView fourthOptionCheck;

	private String firstOptionText;
	private String secondOptionText;
	private String thirdOptionText;

	/**
	 * Set by CoverLoader to the stored cover or by a grid click; while it is null the preview
	 * falls back to the stored bitmap.
	 */
	CoverItem selectedCover;
	/**
	 * Controls whether the default row opens the picker and whether the preview badge shows.
	 */
	private boolean hasAccess = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover_setting);
		
		// True only on API 23 or higher when the RomUtil check returns false; on older releases it
		// is always false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			hasAccess = !RomUtil.isSony();
		} else {
			hasAccess = false;
		}

		firstOptionText = getString(R.string.setting_cover_option_message);
		secondOptionText = getString(R.string.setting_cover_option_call);
		thirdOptionText = getString(R.string.setting_cover_option_alert);

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every return to the screen, so the preview and check marks are redrawn from
		// current state.
		refreshSelection();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open picker and only then leaves the screen.
		if (pickerContainer != null && pickerContainer.getVisibility() == View.VISIBLE) {
			pickerContainer.setVisibility(View.GONE);
			return;
		}

		super.onBackPressed();
	}

	private void initViews() {
		CommonToolbar toolbar = (CommonToolbar) findViewById(R.id.toolbar);
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitle(getString(R.string.setting_cover));
        toolbar.setNavigationTitleEnable(true);
        
        defaultOptionRow = findViewById(R.id.option_one);
        // Without access the default row gets no listener, so the picker cannot be opened.
        if(hasAccess){
	        defaultOptionRow.setOnClickListener(this);
        }
        previewBadge = (ImageView) findViewById(R.id.preview_badge);
        previewImage = (ImageView) findViewById(R.id.preview_image);

        firstOptionRow = findViewById(R.id.option_two);
        firstOptionRow.setOnClickListener(this);
        firstOptionCheck = (ImageView) findViewById(R.id.check_two);
        secondOptionRow = findViewById(R.id.option_three);
        secondOptionRow.setOnClickListener(this);
        secondOptionCheck = (ImageView) findViewById(R.id.check_three);
        thirdOptionRow = findViewById(R.id.option_four);
        thirdOptionRow.setOnClickListener(this);
        thirdOptionCheck = (ImageView) findViewById(R.id.check_four);

        nameInput = (EditText) findViewById(R.id.edit_custom);
        nameInput.setOnClickListener(this);
        // The stored custom name; refreshSelection derives the check marks from this text.
        nameInput.setText(LocalAppStateManager.getInstance().getCustomCoverName(null, 0));
        fourthOptionCheck = (ImageView) findViewById(R.id.check_four_custom);
        fourthOptionCheck.setOnClickListener(this);

        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        confirmView = findViewById(R.id.ok);
        confirmView.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// Each fixed option writes its own text into nameInput and checks only its own box.
		if (v == defaultOptionRow) {
			showCoverPicker();
		} else if (v == firstOptionRow) {
			nameInput.setText(firstOptionText);
			firstOptionCheck.setImageResource(R.drawable.checkbox_select);
			secondOptionCheck.setImageResource(R.drawable.checkbox_normal);
			thirdOptionCheck.setImageResource(R.drawable.checkbox_normal);
			fourthOptionCheck.setImageResource(R.drawable.checkbox_normal);

		} else if (v == secondOptionRow) {
			nameInput.setText(secondOptionText);
			firstOptionCheck.setImageResource(R.drawable.checkbox_normal);
			secondOptionCheck.setImageResource(R.drawable.checkbox_select);
			thirdOptionCheck.setImageResource(R.drawable.checkbox_normal);
			fourthOptionCheck.setImageResource(R.drawable.checkbox_normal);

		} else if (v == thirdOptionRow) {
			nameInput.setText(thirdOptionText);
			firstOptionCheck.setImageResource(R.drawable.checkbox_normal);
			secondOptionCheck.setImageResource(R.drawable.checkbox_normal);
			thirdOptionCheck.setImageResource(R.drawable.checkbox_select);
			fourthOptionCheck.setImageResource(R.drawable.checkbox_normal);

		} else if (v == fourthOptionCheck || v == nameInput) {
			firstOptionCheck.setImageResource(R.drawable.checkbox_normal);
			secondOptionCheck.setImageResource(R.drawable.checkbox_normal);
			thirdOptionCheck.setImageResource(R.drawable.checkbox_normal);
			fourthOptionCheck.setImageResource(R.drawable.checkbox_select);
		} else if (v == confirmView) {
			// The text is saved even when empty; the cover name is saved only when a cover was
			// loaded as selected or picked.
			Editable editable = nameInput.getText();
			if (editable != null) {
				LocalAppStateManager.getInstance().setCustomCoverName(editable.toString(), null,
						0);
			}
			if (selectedCover != null) {
				LocalAppStateManager.getInstance().setSelectedCoverName(selectedCover.name, null,
						0);
			}
			LocalAppStateManager.getInstance().setAccessGranted(true, 0);
			this.finish();
		} else if (v == closeView) {
			this.finish();
		} else {
			// Grid cells land here. Clearing the old item first keeps only one item with
			// selected=true.
			Object tag = v.getTag();
			if (tag instanceof CoverItem) {
				CoverItem item = (CoverItem) tag;
				if (selectedCover != null) {
					selectedCover.selected = false;
				}
				item.selected = true;
				selectedCover = item;
				// refreshSelection also hides the picker, so a pick closes the grid and shows the
				// chosen cover in the preview.
				refreshSelection();
			}
		}
	}

	/**
	 * Works out the preview and check marks again from current state. Example: if nameInput holds
	 * exactly secondOptionText, only the second box is checked; any other text, even empty, checks
	 * the custom box.
	 */
	private void refreshSelection() {
		LocalAppStateManager stateManager = LocalAppStateManager.getInstance();
		Bitmap preview = (selectedCover != null) ? selectedCover.bitmap : stateManager.getCoverBitmap(null, 0);
		String customName = "";

		Editable edit = nameInput.getText();
		if (edit != null) {
			customName = edit.toString();
		}

		previewBadge.setVisibility(hasAccess ? View.VISIBLE : View.GONE);
		previewImage.setImageBitmap(preview);
		firstOptionCheck.setImageResource(R.drawable.checkbox_normal);
		secondOptionCheck.setImageResource(R.drawable.checkbox_normal);
		thirdOptionCheck.setImageResource(R.drawable.checkbox_normal);
		fourthOptionCheck.setImageResource(R.drawable.checkbox_normal);

		if (firstOptionText.equals(customName)) {
			firstOptionCheck.setImageResource(R.drawable.checkbox_select);
		} else if (secondOptionText.equals(customName)) {
			secondOptionCheck.setImageResource(R.drawable.checkbox_select);
		} else if (thirdOptionText.equals(customName)) {
			thirdOptionCheck.setImageResource(R.drawable.checkbox_select);
		} else {
			fourthOptionCheck.setImageResource(R.drawable.checkbox_select);
		}

		// Hiding the picker here is what closes the grid after a cover click.
		if (pickerContainer != null) {
			pickerContainer.setVisibility(View.GONE);
		}
	}

	private void showCoverPicker() {
		// A ViewStub can be inflated only once, so the container is cached and later calls reuse
		// it.
		if (pickerContainer == null) {
			ViewStub stub = (ViewStub) findViewById(R.id.cover_picker);
			pickerContainer = stub.inflate();
			coverList = (RecyclerView) pickerContainer.findViewById(R.id.cover_list);
			loadingView = pickerContainer.findViewById(R.id.cover_loading);
			// Four columns, filled vertically.
			GridLayoutManager lm = new GridLayoutManager(getApplicationContext(),4,
					LinearLayoutManager.VERTICAL,false);
			coverList.setHasFixedSize(true);
			coverList.setLayoutManager(lm);
			coverAdapter = new CoverAdapter(this);
			coverList.setAdapter(coverAdapter);
		}

		// An empty adapter means no load has filled it, so covers are loaded, and a load that
		// found nothing runs again on each open. Otherwise the grid is rebound so the selection
		// badges are redrawn.
		if (coverAdapter.getItemCount() == 0) {
			loadCovers();
		} else {
			coverList.scrollToPosition(0);
			coverAdapter.notifyDataSetChanged();
		}

		pickerContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * CoverLoader builds the list off the main thread, and CoverUpdater hands it to the adapter and
	 * hides loadingView.
	 */
	private void loadCovers() {
		// loadingView exists only once the stub is inflated, so this must run after
		// showCoverPicker's setup.
		loadingView.setVisibility(View.VISIBLE);
        TaskExecutor.executeAsync(new CoverLoader(this));
    }
}
