package com.mediamakerapp.libs.resource.api.models.drip;

import com.mediamakerapp.libs.resource.api.models.DataResponse;

/** One drip background folder; files are numbered 1..totalFile. */
public class ListFolderBackgroundDrip extends DataResponse.Folder {
}
