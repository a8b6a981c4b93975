/*
 * The three outcomes emitted by ConfidentialityViewModel.updateConfidentiality.
 */
package com.selvevik.ui.confidentiality

sealed class UpdateConfidentialityUIModel {
    object NoConnection : UpdateConfidentialityUIModel()
    object UnknownError : UpdateConfidentialityUIModel()
    object Updated : UpdateConfidentialityUIModel()
}
