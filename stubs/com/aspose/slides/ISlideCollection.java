package com.aspose.slides;

/** Stand-in for Aspose.Slides' ISlideCollection (not Aspose code): the presentation's slides in order. */
public interface ISlideCollection {
    int size();

    ISlide get_Item(int index);
}
