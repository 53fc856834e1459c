/*
 * Collects references to the views of a page built around a title bar, two flow layouts, several
 * images, text views and buttons, and an empty-state panel. inflate creates the view hierarchy and
 * hands it to bind. bind looks up each required view by id one after another, wraps the title bar
 * in a TitleBarBinding, and returns a binding only when every lookup succeeds. An absent view ends
 * the chain and raises a NullPointerException naming that view's resource, so callers get either a
 * fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res2.AppResources;
import BindingUtils.ViewFinder;
import com.zhy.view.flowlayout.FlowLayout;

public final class MainPageBinding {
	/**
	 * Root of the inflated hierarchy, obtained by casting the view given to bind, which therefore
	 * must be a FrameLayout.
	 */
	public final FrameLayout rootView;

	public final Button closeButton;
	/**
	 * Nested binding for the title bar subtree; the title bar's own child views are reached
	 * through this object.
	 */
	public final TitleBarBinding headerPanel;
	public final FlowLayout chipFlowLayout;
	public final LinearLayout footerLayout;
	public final FlowLayout tagFlowLayout;
	public final RelativeLayout overlayLayout;
	public final LinearLayout bodyLayout;
	public final ImageView avatarImage;
	public final ImageView bannerImage;
	public final ImageView logoImage;
	public final ImageView thumbImage;
	public final TextView captionText;
	public final Button saveButton;
	public final Button cancelButton;
	public final RelativeLayout emptyStateLayout;
	public final TextView emptyText;

	/**
	 * Arguments follow the field declaration order, which is also the order in which bind resolves
	 * the views.
	 */
	public MainPageBinding(FrameLayout rootView, Button closeButton,
			TitleBarBinding headerPanel, FlowLayout chipFlowLayout, LinearLayout footerLayout,
			FlowLayout tagFlowLayout, RelativeLayout overlayLayout, LinearLayout bodyLayout,
			ImageView avatarImage, ImageView bannerImage, ImageView logoImage,
			ImageView thumbImage, TextView captionText, Button saveButton, Button cancelButton,
			RelativeLayout emptyStateLayout, TextView emptyText) {
		this.rootView = rootView;
		this.closeButton = closeButton;
		this.headerPanel = headerPanel;
		this.chipFlowLayout = chipFlowLayout;
		this.footerLayout = footerLayout;
		this.tagFlowLayout = tagFlowLayout;
		this.overlayLayout = overlayLayout;
		this.bodyLayout = bodyLayout;
		this.avatarImage = avatarImage;
		this.bannerImage = bannerImage;
		this.logoImage = logoImage;
		this.thumbImage = thumbImage;
		this.captionText = captionText;
		this.saveButton = saveButton;
		this.cancelButton = cancelButton;
		this.emptyStateLayout = emptyStateLayout;
		this.emptyText = emptyText;
	}

	public static MainPageBinding inflate(LayoutInflater layoutInflater, ViewGroup container,
			boolean attachToRoot) {
		// The container supplies layout parameters, while attachToRoot false keeps the inflater
		// from attaching. When attaching is asked for, the addView below does it, and bind runs on
		// the same root either way.
		View rootView = layoutInflater.inflate(AppResources.LayoutRes.mainPage, container,
				false);

		if (attachToRoot) {
			container.addView(rootView);
		}
		return bind(rootView);
	}

	public static MainPageBinding bind(View rootView) {
		// The chain starts at the back-button id, and each later step runs only inside the block
		// of the step before it, so the order of the if blocks is the order in which missing views
		// are detected.
		int id = AppResources.ResourceIds.backButton;
		Button closeButton = ViewFinder.find(rootView, id);
		if (closeButton != null) {
			// 标题栏
			id = AppResources.ResourceIds.titleBar;
			View titleView = ViewFinder.find(rootView, id);
			if (titleView != null) {
				// The title bar view is bound as a whole subtree before the remaining lookups, all
				// of which search from rootView again.
				TitleBarBinding headerPanel = TitleBarBinding.bind(titleView);
				// 流式布局
				id = AppResources.ResourceIds.flowLayout;
				FlowLayout chipFlowLayout = ViewFinder.find(rootView, id);
				if (chipFlowLayout != null) {
					// 线性布局
					id = AppResources.ResourceIds.footerLayout;
					LinearLayout footerLayout = ViewFinder.find(rootView, id);
					if (footerLayout != null) {
						// 流式布局
						id = AppResources.ResourceIds.filterFlowLayout;
						FlowLayout tagFlowLayout = ViewFinder.find(rootView, id);
						if (tagFlowLayout != null) {
							id = AppResources.ResourceIds.overlayLayout;
							RelativeLayout overlayLayout = ViewFinder.find(rootView, id);
							if (overlayLayout != null) {
								id = AppResources.ResourceIds.bodyLayout;
								LinearLayout bodyLayout = ViewFinder.find(rootView, id);
								if (bodyLayout != null) {
									id = AppResources.ResourceIds.imageView;
									ImageView avatarImage = ViewFinder.find(rootView, id);
									if (avatarImage != null) {
										id = AppResources.ResourceIds.bannerImage;
										ImageView bannerImage = ViewFinder.find(rootView, id);
										if (bannerImage != null) {
											id = AppResources.ResourceIds.logoImage;
											ImageView logoImage = ViewFinder.find(rootView, id);
											if (logoImage != null) {
												// 图片
												id = AppResources.ResourceIds.thumbImage;
												ImageView thumbImage = ViewFinder.find(rootView, id);
												if (thumbImage != null) {
													id = AppResources.ResourceIds.messageText;
													TextView captionText = ViewFinder.find(rootView, id);
													if (captionText != null) {
														id = AppResources.ResourceIds.confirmButton;
														Button saveButton = ViewFinder.find(rootView, id);
														if (saveButton != null) {
															id = AppResources.ResourceIds.cancelButton;
															Button cancelButton = ViewFinder.find(rootView, id);
															if (cancelButton != null) {
																id = AppResources.ResourceIds.emptyStateLayout;
																RelativeLayout emptyStateLayout = ViewFinder.find(rootView, id);
																if (emptyStateLayout != null) {
																	id = AppResources.ResourceIds.emptyText;
																	TextView emptyText = ViewFinder.find(rootView, id);
																	// This single-statement if is the only return. When
																	// emptyText is null, execution falls out of all the
																	// nested blocks to the throw with id still set to
																	// the emptyText id.
																	if (emptyText != null) return new MainPageBinding(
																			(FrameLayout)rootView, closeButton, headerPanel, chipFlowLayout,
																			footerLayout, tagFlowLayout, overlayLayout, bodyLayout, avatarImage,
																			bannerImage, logoImage, thumbImage, captionText, saveButton,
																			cancelButton, emptyStateLayout, emptyText);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// id is the first view that could not be found
		throw new NullPointerException("Missing required view with ID: "
				.concat(rootView.getResources().getResourceName(id)));
	}

	public FrameLayout getRootView() {
		return rootView;
	}
}
