/*
 * Home screen showing riddle categories in a grid, plus a search box. Choosing a category or
 * searching calls showResultView, which hides the grid and search bar and shows a result list with
 * its own title bar; showCategoryGrid swaps them back. Results come from RiddleManager and are
 * shown through QueryResultAdapter. Listener classes that receive this activity trigger these
 * calls, and back opens the exit dialog.
 */
package net.solrolor.loveriddles;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import net.solrolor.loveriddles.adapter.CategoryAdapter;
import net.solrolor.loveriddles.adapter.CategoryItem;
import net.solrolor.loveriddles.adapter.QueryResultAdapter;
import net.solrolor.loveriddles.data.RiddleManager;
import net.solrolor.loveriddles.utils.AdUtils;

public class MainActivity extends BaseActivity {

	/**
	 * Static, so other classes can reach these views; every inflateBody or inflateBottom call
	 * replaces them.
	 */
	public static LinearLayout adLayout;
	public static TextView loadingText;
	private static ListView resultList;
	public static int initialPage = 2;
	private GridView categoryGrid;
	private ImageButton titleButton;
	EditText inputText;
	private ImageButton searchButton;
	private RelativeLayout queryTitleBar;
	private RelativeLayout viewTitleBar;
	private Button backButton;
	private TextView infoText;
	private TextView emptyText;
	private Button startGuessButton;
	/**
	 * Parallel to categoryNames: buildCategoryItems indexes both with the same i, so the two
	 * arrays need the same length, seven each.
	 */
	private int[] categoryIcons = { R.drawable.others, R.drawable.nature,
			R.drawable.ghost, R.drawable.plant, R.drawable.animal,
			R.drawable.people, R.drawable.favorite_on };
	String[] categoryNames = { "字词谜", "成语类", "兔年灯谜", "植物类", "动物类", "人名类",
			"我的收藏" };
	/**
	 * Built during field initialization, before onCreate runs.
	 */
	private RiddleManager repository = new RiddleManager(this);
	int currentPage = 1;

	/**
	 * With no matches the list is hidden and the cannot-find text is shown; the toast reports the
	 * match count in both cases.
	 */
	void searchQuestions(String queryText) {
		QueryResultAdapter adapter = new QueryResultAdapter(this,
				repository.search(queryText));
		showResultView();
		infoText.setText(getString(R.string.answerText) + queryText);
		if (adapter.getCount() == 0) {
			resultList.setVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(getString(R.string.cannotFind));
		} else {
			resultList.setAdapter(adapter);
			emptyText.setVisibility(View.GONE);
		}

		Toast.makeText(this,
				getString(R.string.queryInfo, adapter.getCount()),
				Toast.LENGTH_LONG).show();
	}

	final void showCategory(int position) {
		QueryResultAdapter adapter;
		// the last category is the favorites list
		if (position == categoryNames.length - 1) {
			adapter = new QueryResultAdapter(this, repository.getFavorites());
		} else {
			// Positions 0 to 5 are passed straight to getCategory as the category index.
			adapter = new QueryResultAdapter(this,
					repository.getCategory(position));
		}
		showResultView();
		infoText.setText(categoryNames[position]);
		resultList.setAdapter(adapter);
		resultList.setTextFilterEnabled(true);
		Toast.makeText(this,
				getString(R.string.pageInfo, adapter.getCount()),
				Toast.LENGTH_LONG).show();

	}

	private void setupViews() {
		queryTitleBar = (RelativeLayout) findViewById(R.id.queryTitle);
		viewTitleBar = (RelativeLayout) findViewById(R.id.viewTitle);
		titleButton = (ImageButton) findViewById(R.id.titleIcon);
		titleButton.setOnClickListener(new MenuClickListener(this));

		inputText = (AutoCompleteTextView) findViewById(R.id.inputTextView);
		searchButton = (ImageButton) findViewById(R.id.serchButton);
		searchButton.setOnClickListener(new QueryClickListener(this));
		infoText = (TextView) findViewById(R.id.infoTextView);
		backButton = (Button) findViewById(R.id.backButton);

		backButton.setOnClickListener(new RefreshClickListener(this));
		startGuessButton = (Button) findViewById(R.id.startGuessButton);
		startGuessButton.setOnClickListener(new StartGuessListener(this));
	}

	private void showResultView() {
		resultList.setVisibility(View.VISIBLE);
		viewTitleBar.setVisibility(View.VISIBLE);
		categoryGrid.setVisibility(View.GONE);
		queryTitleBar.setVisibility(View.GONE);
		// This is the same file BaseActivity opens. The text size is stored as a string and parsed,
		// so a non-numeric value throws NumberFormatException. The default is 24.
		SharedPreferences preferences = getSharedPreferences(getPackageName()
				+ "_preferences", MODE_PRIVATE);
		 int textSize = Integer.parseInt(preferences.getString("textSizeForQuestion", "24"));
		 int textColor = preferences.getInt("textColorForQuestion", -2627375);
		 
		// The size and color are applied to the title text and the back button each time results
		// appear, so changed settings show up without restarting.
		infoText.setTextSize(textSize);
		infoText.setTextColor(textColor);
		backButton.setTextSize(textSize);
		backButton.setTextColor(textColor);
	}

	/**
	 * Reverses showResultView and also hides the empty-results text.
	 */
	final void showCategoryGrid() {
		resultList.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		viewTitleBar.setVisibility(View.GONE);
		categoryGrid.setVisibility(View.VISIBLE);
		queryTitleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the layout to main_body at full size and only then looks up the list and empty text,
	 * which appear once the layout is added.
	 */
	protected void inflateBody(int layoutID) {
		LinearLayout bodyLayout = (LinearLayout) findViewById(R.id.main_body);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		bodyLayout.addView(LayoutInflater.from(this).inflate(layoutID, null),
				params);
		resultList = (ListView) findViewById(R.id.listview);
		emptyText = (TextView) findViewById(R.id.empty_text);
	}

	protected void inflateBottom(int layoutID) {
		adLayout = (LinearLayout) findViewById(R.id.ADLayout);
		AdUtils.showBanner(this, adLayout);
		loadingText = (TextView) findViewById(R.id.loadingText);
	}

	public ArrayList buildCategoryItems() {
		ArrayList categoryArrayList = new ArrayList();
		for (int i = 0; i < categoryNames.length; i++) {
			CategoryItem item = new CategoryItem(categoryNames[i],
					categoryIcons[i]);
			categoryArrayList.add(item);
		}
		return categoryArrayList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// inflateBody must run before showResultView or showCategoryGrid touch resultList and
		// emptyText, and the category grid is looked up only after the body is added.
		setContentView(R.layout.main_layout);
		setupViews();
		inflateBody(R.layout.app_main_grid);
		inflateBottom(R.layout.app_main_bottom);
		categoryGrid = (GridView) findViewById(R.id.app_grid);
		CategoryAdapter adapter = new CategoryAdapter(this);
		adapter.setCategories(buildCategoryItems());
		categoryGrid.setAdapter(adapter);
		categoryGrid.setOnItemClickListener(new GridItemClickListener(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event without repeats opens the exit dialog. Every key returns
		// false, and BaseActivity's menu-key handling does not run here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			showExitDialog();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
