/*
 * Holds three placeholder Lorem ipsum texts of increasing length as const values, which are
 * inlined wherever they are used.
 */
package com.selvevik.ui.chat.media.model

object FakeData {
    /**
     * The shortest text is one unfinished sentence with no closing period, and it is also the
     * exact prefix of both longer strings.
     */
    const val smallText = "Lorem ipsum odor amet, consectetuer adipiscing elit. Eleifend suscipit lacus cursus"

    /**
     * Continues smallText with several more sentences and, like it, stops without a final period,
     * so it is a prefix of largeText.
     */
    const val mediumText = "Lorem ipsum odor amet, consectetuer adipiscing elit. Eleifend suscipit lacus cursus, sed morbi sollicitudin. Volutpat ultricies aliquam tincidunt curabitur dis tristique arcu. Bibendum enim phasellus quis non condimentum eu nisl. Nullam nullam aliquam dolor curabitur habitant penatibus. Eleifend etiam aptent malesuada habitasse integer! Commodo rutrum adipiscing tempus integer ultricies rutrum potenti senectus"

    /**
     * The longest text is mediumText followed by further sentences, and it is the only one of the
     * three that ends with a period.
     */
    const val largeText = "Lorem ipsum odor amet, consectetuer adipiscing elit. Eleifend suscipit lacus cursus, sed morbi sollicitudin. Volutpat ultricies aliquam tincidunt curabitur dis tristique arcu. Bibendum enim phasellus quis non condimentum eu nisl. Nullam nullam aliquam dolor curabitur habitant penatibus. Eleifend etiam aptent malesuada habitasse integer! Commodo rutrum adipiscing tempus integer ultricies rutrum potenti senectus. Vulputate adipiscing aliquam neque fringilla luctus parturient tempus odio. Pharetra mi odio natoque; habitant tortor semper. Vehicula est turpis egestas, est aenean feugiat class dictum magnis. Congue cras primis libero class risus commodo himenaeos ac eget. Taciti rhoncus tristique mauris suspendisse pharetra tristique laoreet. Imperdiet vitae primis finibus scelerisque ad consectetur. Purus commodo pellentesque; nisl accumsan tempor parturient. Dictumst eu posuere eu vel posuere. Libero odio hac adipiscing et elementum litora in."
}
