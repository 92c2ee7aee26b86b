package com.veltevan.tag;

/**
 * One offer row of view_offers (filled by LoadBuysTask from product_buy_read.php).
 */
class ContactRecord extends TaggedContact {
}
