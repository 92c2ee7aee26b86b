/*
 * Fetches the seller details for the current product and opens the seller's items screen. In the
 * background it posts the product id to get_nn_product_id.php on the activity's server and splits
 * the comma-separated reply. It averages the positive and negative ratings, then starts
 * sellers_items for result with request code 12, passing nickname, picture path, both averages and
 * account month and year. A reply of "error" opens nothing, and failures show a toast through
 * runOnUiThread. onPostExecute then enables sellerOtherItemsView in every case.
 */
package com.veltevan.tag;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

class SellerInfoTask extends AsyncTask<String, String, String>
	{

		final view_product owner;
		
		
		@Override
		protected void onPostExecute(String result)
			{
				owner.sellerOtherItemsView.setEnabled(true);
			}

		@Override
		protected String doInBackground(String... params)
			{

				try
					{
						// The client, the request and the parameter list are kept in the
						// activity's fields, not in locals, so each run replaces whatever those
						// fields held before.
						owner.httpClient = new DefaultHttpClient();
						owner.httpPost = new HttpPost("http://"
								+ owner.ipAddress + "/get_nn_product_id.php");
						owner.requestParams = new ArrayList<NameValuePair>(2);
						owner.requestParams.add(new BasicNameValuePair("product_id",
								owner.productId));
						owner.httpPost.setEntity(new UrlEncodedFormEntity(
								owner.requestParams));
						ResponseHandler<String> responseHandler = new BasicResponseHandler();
						String response = owner.httpClient.execute(
								owner.httpPost, responseHandler);
						String responseBody = response;
						if (!responseBody.toString().trim()
								.equalsIgnoreCase("error"))
							{
								// count, nickname, picture path, month, year, then the ratings
								String[] sellerParameters = responseBody
										.split(",");

								// This first value is the end bound of the rating loop, not the
								// number of ratings: ratings are read from index 5 up to
								// fieldCount - 1. For the reply "7,nick,pic,m,y,5,-2", fieldCount
								// 7 reads the ratings 5 and -2.
								int fieldCount = Integer
										.parseInt((sellerParameters[0]).trim());

								owner.sellerNickname = sellerParameters[1];
								owner.sellerPicPath = sellerParameters[2];

								String acc_month = sellerParameters[3];
								String acc_year = sellerParameters[4];
								String positive = "0";
								String negative = "0";
								ArrayList<Integer> ratings = new ArrayList<Integer>();
								// A value of 4 skips the ratings and keeps both averages at "0". A
								// value of 5 also reads no ratings, because the loop starts at
								// index 5.
								if (fieldCount != 4)
									{

										for (int i = 5; i < fieldCount; i++)
											{

												ratings.add(Integer.parseInt(sellerParameters[i]
														.trim()));

											}
										int positive_votes = 0;
										int negative_votes = 0;
										int net_negative = 0;
										int net_positive = 0;
										for (int j = 0; j < ratings.size(); j++)
											{
												// A rating of zero falls into neither branch, so it
												// counts toward neither average.
												if (ratings.get(j) > 0)
													{
														net_positive = net_positive
																+ ratings.get(j);
														positive_votes = positive_votes + 1;
													}
												if (ratings.get(j) < 0)
													{
														net_negative = net_negative
																+ ratings.get(j);
														negative_votes = negative_votes + 1;
													}
											}
										if (net_positive != 0
												&& positive_votes != 0)
											{
												// Integer division truncates toward zero. Ratings 5
												// and 4 give "4"; ratings -3 and -2 give "2" (the
												// negative average is shown as a bar length).
												positive = String
														.valueOf(net_positive
																/ positive_votes);
											}
										else
											positive = "0";
										if (net_negative != 0
												&& negative_votes != 0)
											{
												negative = String
														.valueOf(-net_negative
																/ negative_votes);
											}
										else
											negative = "0";

									}
								else
									{
										positive = "0";
										negative = "0";
									}
								// Each extra is trimmed, so spaces around the commas in the reply
								// do not reach sellers_items.
								Intent intent = new Intent(owner,
										sellers_items.class);
								intent.putExtra("nickname",
										owner.sellerNickname.trim());
								intent.putExtra("picpath",
										owner.sellerPicPath.trim());
								intent.putExtra("positive_rate",
										positive.trim());
								intent.putExtra("negative_rate",
										negative.trim());
								intent.putExtra("acc_month", acc_month.trim());
								intent.putExtra("acc_year", acc_year.trim());
								owner.startActivityForResult(intent, 12);

							}
					}

				catch (ConnectTimeoutException e)
					{
						// The toasts are posted to the UI thread because doInBackground runs on a
						// worker thread. Other exceptions, such as a reply with too few fields or
						// a field that is not a number, show ErrorToastRunnable3's message.
						owner.runOnUiThread(new Runnable()
							{
								@Override
								public void run()
									{
										Toast.makeText(owner, "Connection to Tag timed out!",
												Toast.LENGTH_SHORT).show();
									}
							});
					}
				catch (SocketTimeoutException e)
					{
						owner.runOnUiThread(new Runnable()
							{
								@Override
								public void run()
									{
										Toast.makeText(owner, "Connection to Tag timed out",
												Toast.LENGTH_SHORT).show();
									}
							});
					}

				catch (Exception e)
					{
						
						owner.runOnUiThread(new ErrorToastRunnable3(this));
					}

				// The result is always null, and onPostExecute ignores it.
				return null;
			}

		SellerInfoTask(view_product productActivity)
			{
				owner = productActivity;
			}
	}
