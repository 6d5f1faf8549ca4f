/*
 * Returns a child view by id from a per-parent cache, so repeated lookups skip findViewById.
 */
package com.solveto.lebuy.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用的ViewHolder
 */
public class ViewHolder {
     @SuppressWarnings("unchecked")
     public static <T extends View> T get(View view,int id){
         // child views are cached in a SparseArray kept as the parent's tag
         SparseArray<View> viewSparseArray = (SparseArray<View>) view.getTag();
         // The parent's tag must be empty or a SparseArray; any other tag object makes the cast
         // just above throw.
         if(viewSparseArray == null){
             viewSparseArray = new SparseArray<View>();
             view.setTag(viewSparseArray);
         }
         View child = viewSparseArray.get(id);
         // A child that is not found is stored as null and so is looked up again on every call.
         if(child == null){
             child = view.findViewById(id);
             viewSparseArray.put(id,child);
         }
         return (T) child;
     }
 }
