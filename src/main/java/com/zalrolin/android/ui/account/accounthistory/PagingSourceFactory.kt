/*
 * On each call, supplies the Pager with a new paging source from the model's repository for the
 * date fixed at construction.
 */
package com.zalrolin.android.ui.account.accounthistory

import androidx.paging.PagingSource
import account.models.AccountTransaction
import java.util.Date

internal class PagingSourceFactory(
    private val model: AccountHistoryViewModel,
    private val date: Date
) : () -> PagingSource<Int, AccountTransaction> {
    override fun invoke(): PagingSource<Int, AccountTransaction> {
        return model.ssnRepo.getPagingSource(date)
    }
}
