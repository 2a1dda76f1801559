/*
 * City search screen that feeds a chosen city into HotelActivity. The keyboard's send, done or
 * enter action passes the typed text to SearchPresenter. showCities stores the matching city ID
 * and shows the city name as a tappable result. Tapping that result opens HotelActivity with the
 * name and ID.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.SearchContract;
import com.torvenor.travel.presenter.SearchPresenter;
import com.torvenor.travel.ui.activity.hotel.HotelActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/app/hotel/SearchCityActivity")
public class SearchCityActivity extends BaseActivity implements SearchContract.View
{
	@BindView(R.id.search_city_et)
	EditText	searchCityEt;
	@BindView(R.id.cancel_tv)
	TextView	cancelTv;
	@BindView(R.id.search_city_result_tv)
	TextView	searchCityResultTv;

	private SearchPresenter	searchPresenter;
	/**
	 * ID of the last city reported by showCities; it stays empty until a search succeeds.
	 */
	private String				cityID	= "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_search_city );
		ButterKnife.bind( this );

		searchPresenter = new SearchPresenter();
		searchPresenter.attachView( this );
		searchCityEt.setOnEditorActionListener( new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Accepts several ways of submitting: IME_NULL with no event or with a key-down
				// event, the send and done actions, or an Enter key-down from a hardware keyboard,
				// so one press triggers one search.
				if ((actionId == EditorInfo.IME_NULL && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) || actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN))
				{
					searchPresenter.searchCity( searchCityEt.getText().toString() );
				}
				// Returning false leaves the editor's default handling of the action in place.
				return false;
			}
		} );
		cancelTv.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		} );
		searchCityResultTv.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent( SearchCityActivity.this, HotelActivity.class );
				intent.putExtra( "searchCity", searchCityResultTv.getText().toString() );
				intent.putExtra( "cityID", cityID );
				// CLEAR_TOP means an existing HotelActivity in the task is brought forward with
				// the activities above it removed, rather than another copy being stacked.
				intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity( intent );
			}
		} );
	}

	@Override
	public void showCities(String city, String cityID)
	{
		this.cityID = cityID;
		searchCityResultTv.setVisibility( View.VISIBLE );
		searchCityResultTv.setText( city );
	}

	@Override
	public void showError(String errorMsg)
	{
		// The presenter's errorMsg is ignored and the same fixed message is shown for every
		// failure.
		showMessageDialog( "暂不支持该城市查询" );
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (searchPresenter != null)
			searchPresenter.detachView();
	}

}
