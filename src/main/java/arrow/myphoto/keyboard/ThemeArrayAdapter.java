/*
 * Shows one clickable row per theme, with its name and preview image, and hands a tapped row's
 * name and numeric id to the preference. getView builds each row and registers the adapter as its
 * click listener, and onClick reads the row's text and id back.
 */
package arrow.myphoto.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ThemeArrayAdapter extends ArrayAdapter<CharSequence> implements
		View.OnClickListener {

	TextView tv ;
	Context mctn;
	int index;
	CharSequence[] objs;
	CharSequence[] entrys;
	/**
	 * Drawable resource ids, matched by position with entrys.
	 */
	int [] ST;
	AutoSummaryListPreferenceTheme tc;

	public ThemeArrayAdapter(Context context, int textViewResourceId,
			CharSequence[] objects,CharSequence[] ents, int selected,AutoSummaryListPreferenceTheme tc,int[] STA) {
		super(context, textViewResourceId, objects);
		mctn = context;
		index = selected;
		objs = objects;
		entrys = ents;
		ST=STA;
		this.tc=tc;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CharSequence themeId = getItem(position);
		// A new row is inflated on every call, and the context must be an Activity or the cast
		// throws.
		View v = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.costom_demo, parent,false);
		// Item values must be integer strings. For example, "3" gives view id 3, which onClick
		// passes on.
		v.setId(Integer.parseInt(themeId.toString()));
		
		v.setOnClickListener(this);
		
		tv = (TextView) v.findViewById(R.id.txt_themes);
		ImageView  img_show = (ImageView)v.findViewById(R.id.img_show_theme);
		tv.setText(entrys[position].toString());
		img_show.setBackgroundResource(ST[position]);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Read the name from the clicked row, not from the last row rendered
		TextView tv = (TextView)v.findViewById(R.id.txt_themes);
		this.tc.SetResult(tv.getText().toString(),v.getId());		
		
	}
}
