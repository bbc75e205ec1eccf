/*
 * Base for fragments that run setup hooks once the host activity exists and that memoize view
 * lookups inside the fragment's view. onActivityCreated calls setupViews, bindListeners and
 * fetchData in that order, and onDestroyView empties the cache.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
   private HashMap viewCache;

   @Override
   public final void onActivityCreated(Bundle bundle) {


      super.onActivityCreated(bundle);
      if (getActivity() != null) {
         setupViews();
         bindListeners();
         fetchData();
      }
   }

   public View findFragmentCachedView(int id) {
      if(viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View)viewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = this.getView();
         // With no root view, null is returned and nothing is cached.
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         viewCache.put(Integer.valueOf(id), view);
      }

      return view;

   }

   public abstract void setupViews();

   public abstract void bindListeners();

   public abstract void fetchData();

   public void clearViewCache() {
      if(viewCache != null) {
         viewCache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The cached views belong to the destroyed hierarchy, so a recreated view would otherwise
      // get stale references.
      clearViewCache();

   }

}
