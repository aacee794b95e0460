<%@ include file="head.jspf" %>
<h1>${type}</h1>
<%@ include file="object.jspf" %>
<c:if test="${type == 'mythic.Plate' and not empty objectId}">
<c:set var="plateId" value="${objectId}"/><c:set var="platePic" value="${objectData.namedValues.platePic}"/>
<%@ include file="plate.jspf" %>
</c:if>
</body></html>
