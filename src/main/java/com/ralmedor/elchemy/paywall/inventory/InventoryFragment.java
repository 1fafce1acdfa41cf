/*
 * Shows which recipes can be crafted from the reagents in stock, and allows their expansion only
 * with a subscription. createAdapter keeps reagents with positive stock, keeps each recipe whose
 * reagents are all among them, toggles the empty-state views, and wraps the result in a
 * PaywalledRecipeAdapter. The paywall field is created in onResume and disposed in onPause. Helper
 * classes in this package read it and the view fields directly, so their calls assume onResume has
 * already run. getInstance hands out one shared instance.
 */
package com.ralmedor.elchemy.paywall.inventory;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralmedor.elchemy.R;
import com.ralmedor.elchemy.alchemy.ingredients.AlchemyReagent;
import com.ralmedor.elchemy.alchemy.ingredients.IAlchemyIngredient;
import com.ralmedor.elchemy.alchemy.recipes.AlchemyRecipe;
import com.ralmedor.elchemy.application.ExpandableItemAdapter;
import com.ralmedor.elchemy.application.SearchListFragment;
import com.ralmedor.elchemy.application.StatsKey;
import com.ralmedor.elchemy.datasource.AlchemyDataCache;
import com.ralmedor.elchemy.paywall.SubscribeClickListener;
import com.ralmedor.elchemy.paywall.SubscriptionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.MethodNotSupportedException;

public class InventoryFragment extends SearchListFragment<AlchemyRecipe> {
   
   /**
    * Created lazily on the first getInstance call and never reassigned afterwards, so every caller
    * shares one fragment.
    */
   private static InventoryFragment instance;
   
   public static InventoryFragment getInstance() {
      if (instance == null) {
         instance = new InventoryFragment();
      }
      return instance;
   }

   /**
    * Package-visible so PaywallAccessCheck and PaywallCallbacks can query it; it is null until the
    * first onResume.
    */
   SubscriptionManager paywall;

   // Subscription views
   View noSubscriptionView;
   /**
    * Package-visible for PaywallCallbacks, which shows it while billing runs and hides it
    * afterwards.
    */
   View senderLoaderView;
   private View noOutcomesView;
   private View noInventoryView;
   private View headView;
   private View learnMoreView;
   private View startView;
   private ImageView craftTypeImage;
   
   public InventoryFragment() {
   }

   @Override
   protected void initViews(View rootView) {
      senderLoaderView = rootView.findViewById(R.id.sender_loader);
      noOutcomesView = rootView.findViewById(R.id.no_outcomes);
      noSubscriptionView = rootView.findViewById(R.id.no_subscription);
      headView = rootView.findViewById(R.id.head);
      noInventoryView = rootView.findViewById(R.id.no_inventory);
      craftTypeImage = (ImageView)rootView.findViewById(R.id.craft_type_img);
      craftTypeImage.setImageResource(R.drawable.ic_inventory);
      
      learnMoreView = rootView.findViewById(R.id.subscription_learn_more);
      startView = rootView.findViewById(R.id.subscription_start);
      //nb: the loader visibility is managed by the paywall.
   }

   @Override
   protected void search(String text) {
      // The Inventory Sim does not support Type-To-Filter
      MethodNotSupportedException notSupported = new MethodNotSupportedException(
            "The inventory does not support type-to-filter");
      // The exception is only logged, not thrown, and nothing else runs, so a search request
      // leaves the list as it was.
      Log.e("Elchemy", "Search error", notSupported);
   }

   @Override
   public String getTitle() {
      return getString(R.string.title_sim_inventory);
   }

   @Override
   protected int getHeaderImageResId() {
      return R.drawable.header_inventory;
   }

   @Override
   protected int getLayoutResId() {
      return R.layout.fragment_inventory;
   }

   @Override
   protected int getListViewId() {
      return R.id.outcome_list;
   }

   @Override
   protected ExpandableItemAdapter<AlchemyRecipe> createAdapter() {
      List<IAlchemyIngredient> availableIngredients = new ArrayList<IAlchemyIngredient>();
      // Reagents with zero or negative stock are left out, so any recipe needing them fails
      // willBeCrafted below.
      for (AlchemyReagent ingredient : AlchemyDataCache.getInstance().getReagents(getActivity())) {
         if (ingredient.getStock() > 0) {
            availableIngredients.add(ingredient);
         }
      }
      // Determine which recipes it's possible to make with this inventory
      List<AlchemyRecipe> allRecipes = AlchemyDataCache.getInstance().getRecipes(getActivity());
      List<AlchemyRecipe> craftableRecipes = new ArrayList<AlchemyRecipe>();
      for (AlchemyRecipe recipe : allRecipes) {
         if (willBeCrafted(availableIngredients, recipe)) {
            craftableRecipes.add(recipe);
         }
      }
      // Update header to reflect the fact that we can make a few recipes.
      if (availableIngredients.size() > 0) {
         if (craftableRecipes.size() < 1) {
            noOutcomesView.setVisibility(View.VISIBLE);
            headView.setVisibility(View.GONE);
            getListView().setVisibility(View.GONE);
         } else {
            getListView().setVisibility(View.VISIBLE);
            headView.setVisibility(View.VISIBLE);
         }
      } else {
         noInventoryView.setVisibility(View.VISIBLE);
         getListView().setVisibility(View.GONE);
         headView.setVisibility(View.GONE);
      }
      // The same fragment is passed both as the inventory and as the list fragment the menu
      // presenter expects.
      return new PaywalledRecipeAdapter(getActivity(), craftableRecipes, new InventoryFragmentCallback(this, this),
            new PaywallAccessCheck(this));
   }

   // A recipe can be made when every reagent it needs is in stock.
   private static boolean willBeCrafted(List<IAlchemyIngredient> availableIngredients, AlchemyRecipe recipe) {
      // Only AlchemyReagent entries are checked, so other ingredient kinds never block a recipe.
      // For example, a recipe needing two reagents with only one in stock returns false when it
      // reaches the missing one.
      Iterator<IAlchemyIngredient> iterator = recipe.getIngredients().iterator();
      while (iterator.hasNext()) {
         IAlchemyIngredient ingredient = iterator.next();
         if (ingredient instanceof AlchemyReagent && !availableIngredients.contains(ingredient)) {
            return false;
         }
      }
      return true;
   }

   @Override
   protected StatsKey getTimeKey() {
      return StatsKey.TIME_INVENTORY_SIM;
   }

   @Override
   public boolean hasContent() {
      // Unlike shouldAutoExpand, this reads paywall without a null check, so it must only be
      // called after onResume.
      return paywall.hasSubscription("com.ralmedor.elchemy.alchemy_simulation");
   }

   @Override
   protected boolean shouldAutoExpand() {
      // Asked by refreshList before the first onResume has set paywall: not subscribed yet.
      return paywall != null && paywall.hasSubscription("com.ralmedor.elchemy.alchemy_simulation");
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Pass on to paywall.
      if (!paywall.handleActivityResult(requestCode, resultCode, data)) {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // Disposing here pairs with the new SubscriptionManager obtained in each onResume.
      paywall.dispose();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Both listeners are rebuilt on every resume, and the subscribe listener captures this new
      // manager.
      paywall = SubscriptionManager.getInstance(getActivity(), new PaywallCallbacks(this));
      startView.setOnClickListener(new SubscribeClickListener(paywall, "com.ralmedor.elchemy.alchemy_simulation"));
      learnMoreView.setOnClickListener(new WhySubscriptionClickListener(this));
   }

   @Override
   public void expandAll() {
      // Make no change if we don't have access.
      if (paywall.hasSubscription("com.ralmedor.elchemy.alchemy_simulation")) {
         super.expandAll();
      }
   }

   
}
