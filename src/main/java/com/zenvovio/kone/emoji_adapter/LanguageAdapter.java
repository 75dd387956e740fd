/*
 * Shows language names, each with a checked or unchecked icon, and lets a tap toggle the icon. The
 * caller passes parallel lists indexed by the same position, and list_lang_selected holds a 0 or 1
 * flag per row. That list is public and kept by reference, so the caller sees the toggles. A tap
 * flips the flag in place, then asks LanguagesActivity to refresh, which redraws every row from
 * the updated flags.
 */
package com.zenvovio.kone.emoji_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvovio.kone.R;
import com.zenvovio.kone.activities.LanguagesActivity;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {

	/**
	 * One flag per row, 1 meaning checked; it must be at least as long as list_languages because
	 * getView indexes it by the same position.
	 */
	public ArrayList<Integer> list_lang_selected;
	private ArrayList<Integer> list_lang_id;
	private ArrayList<String> list_languages;
	private Context mContext;
	ViewHolder holder;
	
	public LanguageAdapter(Context mContext, ArrayList<Integer> list_lang_id,ArrayList<String> list_languages,ArrayList<Integer> list_lang_selected){
		this.mContext=mContext;
		this.list_languages=list_languages;
		this.list_lang_id=list_lang_id;
		this.list_lang_selected=list_lang_selected;
	}
	
	@Override
	public int getCount() {
		return list_languages.size();
	}

	@Override
	public Object getItem(int pos) {
		return list_languages.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		
		if(v==null){
			LayoutInflater inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v=inflater.inflate(R.layout.raw_item_languages, null);
			Log.e("Inside","here--------------------------- In view1");
		}else{
			Log.e("Inside","here--------------------------- In view2");
		}
		
		holder=new ViewHolder();
		holder.tv_title=v.findViewById(R.id.tv_title);
		holder.iv_lang_selected=v.findViewById(R.id.iv_lang_selected);
		holder.tv_title.setText(list_languages.get(pos));
				
		// The click listener reads the position back from this id, so the id is reset on every
		// bind to match the row's current position.
		v.setId(pos);

        // The Integer is unboxed against the int literal, so this compares values; any value other
        // than 1, such as 0, shows the unchecked icon.
        if(list_lang_selected.get(pos)==1){
        	holder.iv_lang_selected.setImageResource(R.mipmap.iv_c_check);
        }else{
        	holder.iv_lang_selected.setImageResource(R.mipmap.iv_c_uncheck);
        }
		
		v.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// toggle the selection state of the tapped language
				int pos=v.getId();
				// For example, a flag of 0 at position 3 becomes 1, and the refresh then draws row
				// 3 with the check icon.
				if(list_lang_selected.get(pos)==1){
					list_lang_selected.set(pos, 0);
				}else{
					list_lang_selected.set(pos, 1);
				}
				
				LanguagesActivity.refresh_langauge_adapter();
			}
		});
		
		return v;
	}
	
	static class ViewHolder{
		TextView tv_title;
		ImageView iv_lang_selected;
	}
	
	public static String getEmojiByUnicode(int unicode) {
	    return new String(Character.toChars(unicode));
	}

}
