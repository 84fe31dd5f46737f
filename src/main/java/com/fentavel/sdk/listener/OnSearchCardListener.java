/*
 * Card search callbacks: the found card's details, an error code, or a reader reporting no card.
 */
package com.fentavel.sdk.listener;

import com.fentavel.sdk.card.CardInfoEntity;
import com.fentavel.sdk.card.CardReaderTypeEnum;

/**
 * Result of a card search.
 */
public interface OnSearchCardListener {
    void onCardInfo(CardInfoEntity cardInfoEntity);

    void onError(int error);

    void onNoCard(CardReaderTypeEnum readerType, boolean noCard);
}
