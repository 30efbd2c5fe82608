package com.calvetec.applocker.model

/** What OldHomeViewModel posts to BulkUninstallFragment: the user apps and the storage totals. */
data class BulkUninstallAppData(val appList: List<UninstallApp>, val storageBarInfo: StorageBarInfo)
