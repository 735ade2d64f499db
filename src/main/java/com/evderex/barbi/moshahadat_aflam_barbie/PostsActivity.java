/*
 * Shows the posts of one category as a scrolling list and serves banner and interstitial ads
 * around it. The category ID, the category position and the post position come from the launching
 * intent. The category and its posts are loaded once through DatabaseHelper into the shared posts
 * list, which the inner adapter and the layout manager both read. The adapter puts one header row
 * before the posts. Tapping a row bumps SplashActivity.launchCount, opens the post and may show an
 * interstitial. A long press toggles a bookmark.
 */
package com.evderex.barbi.moshahadat_aflam_barbie;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evderex.barbi.moshahadat_aflam_barbie.adapters.MyGridLayoutManager;
import com.evderex.barbi.moshahadat_aflam_barbie.config.AppConfig;
import com.evderex.barbi.moshahadat_aflam_barbie.database.DatabaseHelper;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Category;
import com.evderex.barbi.moshahadat_aflam_barbie.models.Post;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.AppPrefs;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.GlideApp;
import com.evderex.barbi.moshahadat_aflam_barbie.utils.Navigator;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;

public class PostsActivity extends AppCompatActivity {
	private Category category;
	/**
	 * Index into posts, not an adapter position, of the post to scroll to and highlight with the
	 * shake animation; defaults to 0 when the intent has no extra.
	 */
	private int postPosition;
	/**
	 * Filled once in onCreate and shared with the adapter and MyGridLayoutManager; the long-press
	 * handler replaces entries in place, so the list object itself never changes.
	 */
	private List<Post> posts;
	private PostsAdapter adapter;
	private DatabaseHelper postRepository;
    /**
     * Holds whichever banner onCreate picks; its visibility follows the banner's load callbacks.
     */
    private RelativeLayout adContainer;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.AdView adMobBanner;
    private AdView facebookBanner;

    static {
        // Lets AppCompat inflate vector drawables from resources on older platforms; it runs once,
        // when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * functions for ads
     */
    private void showInterstitialAds() {
        // Show Facebook interstitial ad when the launch count is one of the configured positions
        if(facebookInterstitial != null && facebookInterstitial.isAdLoaded() && Arrays.asList(AppConfig.secondAdPositions).contains(SplashActivity.launchCount)) {
            facebookInterstitial.show();
        }

        // Show AdMob interstitial ad when the launch count is one of the configured positions
        if(adMobInterstitial != null && adMobInterstitial.isLoaded() && Arrays.asList(AppConfig.firstAdPositions).contains(SplashActivity.launchCount)) {
            adMobInterstitial.show();
        }
    }

    private void showFacebookBanner() {
        // Instantiate Facebook ads
        facebookBanner = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookBanner);

        // Set ads listener
        facebookBanner.setAdListener(new AdListener() {
            @Override public void onAdLoaded(Ad ad) {
                // The container is only revealed on a successful load; errors leave its visibility
                // as it was.
                adContainer.setVisibility(View.VISIBLE);
            }
            @Override public void onError(Ad ad, AdError error) { }
            @Override public void onAdClicked(Ad ad) { }
            @Override public void onLoggingImpression(Ad ad) { }
        });

        // Load an ad
        facebookBanner.loadAd();
    }

    private void showAdMobBanner() {
        // Instantiate AdMob ads
        adMobBanner = new com.google.android.gms.ads.AdView(this);
        adMobBanner.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adContainer.addView(adMobBanner);

        // Create ad request
        AdRequest adRequest = null;
        // For users in the EEA or at an unknown location who chose non-personalized ads, the
        // "npa"="1" network extra asks AdMob for non-personalized ads; everyone else gets a plain
        // request.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        // Load an ad
        adMobBanner.loadAd(adRequest);

        // Set ads listener
        adMobBanner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override public void onAdClosed() {
                super.onAdClosed();
            }

            @Override public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Hiding the container on failure keeps an empty strip from taking layout space.
                adContainer.setVisibility(View.GONE);
            }

            @Override public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override public void onAdOpened() {
                super.onAdOpened();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * ... functions for ads
     */

    @Override public void onBackPressed() {
	    // Back always returns to the main screen through Navigator rather than simply finishing
	    // this activity.
	    Navigator.openMain(this);
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_posts);
		
		AppPrefs appPrefs = new AppPrefs(this);
		postPosition = getIntent().getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.POST_POSITION", 0);
        adContainer = findViewById(R.id.containerAds);
		Toolbar toolbar = findViewById(R.id.toolbar);
		TextView tvTitle = findViewById(R.id.tvTitle);

		postRepository = new DatabaseHelper(this);
		// A missing category ID extra falls back to 0, and the category is looked up with that
		// value.
		category = postRepository.getCategory(getIntent().getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.ID", 0));

        // The category position is saved as the last category only when it is non-negative; a
        // missing extra reads as 0 and is saved as 0.
        if(getIntent().getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.POSITION", 0) >= 0) {
            appPrefs.setLastCategory(getIntent().getIntExtra("com.evderex.barbi.moshahadat_aflam_barbie.models.Category.POSITION", 0));
        }
		
		posts = postRepository.getPostsByCategory(category.getId());

		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setHasFixedSize(true);
		
		adapter = new PostsAdapter();
        recyclerView.setAdapter(adapter);
		
		// Grid with a span count of 1, so it lays out as a single column; it also receives the
		// same posts list.
		MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 1, posts);
		layoutManager.setScrollEnabled(true);
		recyclerView.setLayoutManager(layoutManager);

		tvTitle.setText(category.getName() + "");
		
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		
		// Scrolls to adapter position postPosition; adapter position 0 is the header row.
		layoutManager.scrollToPosition(postPosition);

        // Create interstitial ads
        if(!"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID".equals("")) {
            facebookInterstitial = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
            facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override public void onAdLoaded(Ad ad) { }
                @Override public void onError(Ad ad, AdError error) { }
                @Override public void onAdClicked(Ad ad) { }
                @Override public void onLoggingImpression(Ad ad) { }
                @Override public void onInterstitialDisplayed(Ad ad) { }
                @Override public void onInterstitialDismissed(Ad ad) { }
            });
            facebookInterstitial.loadAd();
        }

        if(!"YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID".equals("")) {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            AdRequest adRequest = null;
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() && ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
            // The request is kept in finalAdRequest so the close listener can reload with the same
            // consent settings. The next show then has a fresh ad ready.
            adMobInterstitial.loadAd(adRequest);
            final AdRequest finalAdRequest = adRequest;
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override public void onAdClosed() {
                    super.onAdClosed();
                    adMobInterstitial.loadAd(finalAdRequest);
                }
                @Override public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }

        // Show either Facebook or AdMob banner on launch based on two conditions
        // Show Facebook if AdMob disabled but Facebook enabled
        // Otherwise, unless AdMob is enabled and Facebook is not, show Facebook on even launch counts
        if(("YOUR_ADMOB_BANNER_AD_UNIT_ID".equals("") && !"YOUR_FACEBOOK_BANNER_PLACEMENT_ID".equals("")) || ("YOUR_ADMOB_BANNER_AD_UNIT_ID".equals("") || !"YOUR_FACEBOOK_BANNER_PLACEMENT_ID".equals("")) && SplashActivity.launchCount % 2 == 0) {
            showFacebookBanner();
        } else {
            showAdMobBanner();
        }
	}

    @Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_posts, menu);
		return true;
	}

    @Override public void onDestroy() {
        // Ads clean up
        if (adMobBanner != null) {
            // Only the banners and the Facebook interstitial are destroyed here; the AdMob
            // interstitial has no destroy call in this class.
            adMobBanner.destroy();
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		String type = "";
		// Home reuses onBackPressed, so it goes to the main screen. Bookmark and favorites open
		// the search screen with a type string that selects which saved posts to list. The result
		// of super is returned in every case.
		switch (id) {
			case R.id.action_home:
				onBackPressed();
				break;
			case R.id.action_bookmark:
				type = "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_BOOKMARK";
				Navigator.openSearch(this, type);
				break;
			case R.id.action_favorites:
				type = "com.evderex.barbi.moshahadat_aflam_barbie.models.Post.TYPE_FAVORITE";
				Navigator.openSearch(this, type);
				break;
		}

		return super.onOptionsItemSelected(item);
	}

    @Override protected void onPause() {
        // Ads pause
        if (adMobBanner != null) {
            // Only the AdMob banner is paused and resumed with the activity lifecycle.
            adMobBanner.pause();
        }
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // Ads resume
        if (adMobBanner != null) {
            adMobBanner.resume();
        }
    }

    /**
     * Adapter position 0 is a header row, and position p >= 1 shows posts.get(p - 1). For example,
     * with 3 posts there are 4 items, and position 2 shows posts[1].
     */
    public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.PostViewHolder> {
		/**
		 * Scratch fields reused by every bind call, so they hold whatever was bound last; click
		 * handlers re-read the post from posts instead of trusting this field.
		 */
		private Post post;
		private String title;
		private Animation shakeAnimation;
		private int titleColor, favoriteColor;
		
		public PostsAdapter() {
			// The animation and colors are loaded once here, so binding does not resolve resources
			// again for every row.
			shakeAnimation = AnimationUtils.loadAnimation(PostsActivity.this, R.anim.shake_horizontal);
			titleColor = ContextCompat.getColor(PostsActivity.this, R.color.posts_card_view_title_text);
			favoriteColor = ContextCompat.getColor(PostsActivity.this, R.color.posts_card_view_favorite_text);
		}
	
		@Override public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = (LayoutInflater) PostsActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// View type 1 is the header and gets its own layout; every other type uses the post
			// row layout.
			int viewId = viewType == 1 ? R.layout.row_header_post : R.layout.row_post;
			
			View view = inflater.inflate(viewId, parent, false);

			return new PostViewHolder(view);
		}
	
		@Override public void onBindViewHolder(PostViewHolder holder, final int position) {
			if(holder.getItemViewType() == 1) {
				postRepository.getReadPostCount(category);
				
				// With no posts, the header shows the empty-list message. Otherwise it shows the
				// category slug when one is set, or is hidden when there is none.
				if(posts.size() == 0) {
					holder.messageView.setText(R.string.list_null_message);
				} else if(category.getSlug() != null && !category.getSlug().equals("")) {
					holder.messageView.setText(category.getSlug());
					holder.messageView.setVisibility(View.VISIBLE);
				} else {
					holder.messageView.setVisibility(View.GONE);
				}
			} else {
				if(posts.size() > 0) {
					post = posts.get(position - 1);
					
					holder.rootView.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
						    // The count is incremented before showInterstitialAds reads it, so
						    // this click itself decides whether an ad is shown. The content screen
						    // is opened first, and the ad is then shown over it.
						    SplashActivity.launchCount++;
							post = posts.get(position - 1);
							Navigator.openContent(PostsActivity.this, post, "", position - 1);
							showInterstitialAds();
						}
					});
					
					holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
						@Override public boolean onLongClick(View v) {
							// Toggles the bookmark in the database, then flips the in-memory size
							// flag between 0 and 1. That flag drives bookmark icon visibility.
							// notifyDataSetChanged then rebinds every row.
							post = posts.get(position - 1);
							postRepository.toggleBookmark(post);
							
							if(post.getSize() == 0) {
								post.setSize(1);
							} else {
								post.setSize(0);
							}
							
							posts.set(position - 1, post);
							adapter.notifyDataSetChanged();
							return true;
						}
					});

					String imagePath = "";
					
					// Image source priority: the author field as a web URL, then the author field
					// as an asset file name, then a video thumbnail URL built from the slug; with
					// none of these the image view is hidden.
					if (post.getAuthor() != null && !post.getAuthor().equals("")) {
						holder.postImage.setVisibility(View.VISIBLE);

						if (post.getAuthor().contains("http://") || post.getAuthor().contains("https://")) {
							imagePath = post.getAuthor();

                            // Each large-image name in the URL is replaced by the small-image name
                            // at the same index. For this, smallImageNames must be at least as
                            // long as largeImageNames.
                            for(int i = 0; i < AppConfig.largeImageNames.length; i++) {
                                imagePath = imagePath.replace(AppConfig.largeImageNames[i], AppConfig.smallImageNames[i]);
                            }

							GlideApp.with(PostsActivity.this)
									.load(imagePath)
									.placeholder(R.drawable.no_image_thumbnail)
									.thumbnail(0.2f)
									.into(holder.postImage);
						} else {
							// A non-URL author value is treated as a file name under the app
							// assets' images folder.
							imagePath = "file:///android_asset/images/" + post.getAuthor();

							GlideApp.with(PostsActivity.this)
								.load(imagePath)
								.placeholder(R.drawable.no_image_thumbnail)
								.thumbnail(0.2f)
								.into(holder.postImage);
						}
					} else if (post.getSlug() != null && !post.getSlug().equals("")) {
						holder.postImage.setVisibility(View.VISIBLE);

						imagePath = "https://i.ytimg.com/vi/" + post.getSlug() + "/maxresdefault.jpg";

						GlideApp.with(PostsActivity.this)
								.load(imagePath)
								.placeholder(R.drawable.no_image_thumbnail)
								.thumbnail(0.2f)
								.into(holder.postImage);
					} else {
						holder.postImage.setVisibility(View.GONE);
					}

					title = post.getTitle();

					// Title fallback order: the post title, then the content, then the no_title
					// string. The content is stripped of HTML when page is 1 and used raw
					// otherwise.
					if (title == null || title.equals("")) {
						if (post.getContent() != null && !post.getContent().equals("")) {
							if (post.getPage() == 1) {
								title = Html.fromHtml(post.getContent()).toString();
							} else {
								title = post.getContent();
							}
						} else {
							title = getString(R.string.no_title);
						}
					}

					holder.titleView.setText(title);

					// Only the row of the post passed in the intent shakes. Other rows clear their
					// animation, because recycled views could still carry the shake from an
					// earlier bind.
					if(postPosition == position - 1) {
						holder.titleView.startAnimation(shakeAnimation);
					} else {
						holder.titleView.setAnimation(null);
					}

					// A count of 1 shows the note view, a duration of 1 switches the title to the
					// favorite color, and a size of 1 shows the bookmark icon.
					if(post.getCount() == 1) {
						holder.noteView.setVisibility(View.VISIBLE);
					} else {
						holder.noteView.setVisibility(View.GONE);
					}

					holder.titleView.setTextColor(post.getDuration() == 1 ? favoriteColor : titleColor);

					if(post.getSize() == 1) {
						holder.bookmarkIcon.setVisibility(View.VISIBLE);
					} else {
						holder.bookmarkIcon.setVisibility(View.GONE);
					}
				}
			}
		}
	
		@Override public int getItemCount() {
			// The +1 accounts for the header, so even an empty list yields one item to carry the
			// empty message.
			return posts.size() + 1;
		}
		
		@Override public int getItemViewType(int position) {
	        if(position == 0) {
	            return 1;
	        }
	
	        return 2;
		}
		
		public class PostViewHolder extends RecyclerView.ViewHolder {
			private View rootView;
			private TextView titleView;
			private TextView messageView;
			private TextView noteView;
			private ImageView bookmarkIcon;
			private ImageView postImage;
			
			public PostViewHolder(View itemView) {
				super(itemView);

                rootView = itemView;
                // Each lookup is done once per holder so binding only touches cached views.
                bookmarkIcon = itemView.findViewById(R.id.ivIconBookmark);
                noteView = itemView.findViewById(R.id.tvNote);
                titleView = itemView.findViewById(R.id.tvTitle);
                messageView = itemView.findViewById(R.id.tvMessage);
                postImage = itemView.findViewById(R.id.ivImagePost);
			}
		}
	}
}
