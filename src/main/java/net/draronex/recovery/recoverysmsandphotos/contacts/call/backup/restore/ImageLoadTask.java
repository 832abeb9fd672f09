/*
 * Loads the image list for an ImageFragments screen off the UI thread, then installs a new
 * ImageListAdapter on its grid. onPreExecute shows the progress bar, and doInBackground fills
 * fragments.images through loadItems(false) and then steps the bar once per image. onPostExecute
 * swaps the adapter in and hides the bar.
 */
package net.draronex.recovery.recoverysmsandphotos.contacts.call.backup.restore;

import android.os.AsyncTask;
import android.view.View;

public class ImageLoadTask extends AsyncTask<String, String, String>
{

	final ImageFragments fragments;

	public ImageLoadTask(final ImageFragments fragments)
	{
		super();
		this.fragments = fragments;
	}

	@Override
	protected String doInBackground(String... strings)
	{
		return loadImages(strings);
	}

	protected String loadImages(String[] strings)
	{
		fragments.loadItems(false);
		// Progress is published only after loading finishes, one step per image at 10 ms each, so
		// 50 images add about half a second.
		for(int i = 0; i < fragments.images.size(); i++)
		{
			try
			{
				Thread.sleep(10);
				publishProgress("" + i);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result)
	{
		showImages(result);
	}

	protected void showImages(String result)
	{
		super.onPostExecute(result);
		fragments.adapter = new ImageListAdapter(fragments.context, fragments.images);
		fragments.imageGrid.setAdapter(fragments.adapter);
		fragments.adapter.notifyDataSetChanged();

		fragments.progressBar.setVisibility(View.INVISIBLE);
		fragments.progressBar.setProgress(0);
	}

	@Override
	protected void onPreExecute()
	{
		fragments.progressBar.setVisibility(View.VISIBLE);
		fragments.progressBar.setContentDescription("Loading Images");
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
		updateProgress(values);
	}

	protected void updateProgress(String... values) 
	{
		// The maximum is reset from the image count on each update because the list is filled only
		// in the background.
		fragments.progressBar.setMax(fragments.images.size());
		fragments.progressBar.setProgress(Integer.parseInt(values[0]));
		super.onProgressUpdate(values);
	}
}
